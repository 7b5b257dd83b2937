// Stand-in for Google Play services (com.google.android.gms.common.api.Api, not on the class
// path): names a service an API client is built for.
package com.google.android.gms.common.api;

/**
 * A service of Play services, such as LocationServices.API.
 */
public final class Api {
}

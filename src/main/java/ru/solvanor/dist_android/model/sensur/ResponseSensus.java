/*
 * Empty package-private type used as SensusResponse's response payload.
 */
package ru.solvanor.dist_android.model.sensur;

class ResponseSensus {

}

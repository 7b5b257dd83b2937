/*
 * Stand-in for the phone's side of Retrofit: on a phone (a Dalvik VM) Retrofit hands the answers of
 * enqueued calls to the main thread; on this JVM it would call back on OkHttp's thread, where the app's
 * callbacks may not touch its views. This shadow of retrofit2.Platform, named in
 * src/test/resources/robolectric.properties, gives Retrofit the main thread's executor, as on a phone.
 */
package standin.runner;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}

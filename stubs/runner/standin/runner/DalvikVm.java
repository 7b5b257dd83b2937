/*
 * Stand-in for the phone's virtual machine name. Under Robolectric (the app's host here) the JVM gives its own
 * name, so Retrofit and OkHttp take their plain-Java platform, and Retrofit runs the callbacks of enqueued calls
 * on OkHttp's threads. On the phone the VM is "Dalvik": they take their Android platform, and Retrofit runs those
 * callbacks on the main thread, which the app's callbacks need (LiveData.setValue, dialogs, views). Surefire
 * registers this listener (pom.xml), so the name is set before the app first starts in the run.
 */
package standin.runner;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class DalvikVm extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        System.setProperty("java.vm.name", "Dalvik");
    }
}

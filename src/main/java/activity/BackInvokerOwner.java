package activity;

import android.app.Activity;

/** An activity whose system back-invocation channel drives its back-press dispatcher. */
public class BackInvokerOwner extends Activity {
    public static void _access$addObserverForBackInvoker(BackInvokerOwner owner, BackPressedDispatcher dispatcher) {
        owner.addObserverForBackInvoker(dispatcher);
    }

    private void addObserverForBackInvoker(BackPressedDispatcher dispatcher) {
        dispatcher.setInvoker(getOnBackInvokedDispatcher());
    }
}

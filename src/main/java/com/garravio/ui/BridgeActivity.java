/*
 * Relay for ActivityResultDispatcher: it starts the wrapped Intent from its extras with the given
 * request code, passes whatever result comes back to the dispatcher and finishes.
 */
package com.garravio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class BridgeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate((Bundle) null);
        Intent intent = this.getIntent();
        Intent proxy = (Intent) intent.getParcelableExtra("intent");
        // A missing code falls back to 0, which no listener holds since codes start at 1.
        int requestCode = intent.getIntExtra("requestCode", 0);
        // a recreated bridge still waits for the result of the activity it started
        if (savedInstanceState == null) this.startActivityForResult(proxy, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultDispatcher.instance.dispatchResult(requestCode, resultCode, data);
        // Finishing right after dispatch ends the bridge once its single result is delivered.
        this.finish();
    }
}

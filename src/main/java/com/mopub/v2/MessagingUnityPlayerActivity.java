package com.mopub.v2;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.MessageForwardingService;

/**
 * MessagingUnityPlayerActivity processes additional payload from push notifications, and forwards
 * them to {@link com.google.firebase.messaging.MessageForwardingService}.
 */
public class MessagingUnityPlayerActivity extends UnityPlayerActivity {

    private static final String MESSAGE_ID_KEY = "message_id";
    private static final String GOOGLE_MESSAGE_ID_KEY = "google.message_id";
    private static final String GOOGLE_MESSAGE_ID_FALLBACK_KEY = "google.message_id";

    @Override
    protected void onCreate(Bundle bundle) {
        if (player != null) {
            // Quit any leftover player before a new one is created.
            player.quit();
            player = null;
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String googleMessageId = extras.getString(GOOGLE_MESSAGE_ID_KEY);
            String messageId = extras.getString(GOOGLE_MESSAGE_ID_FALLBACK_KEY);
            // Falls back to the plain message_id key when the first lookup finds nothing.
            if (messageId == null) {
                messageId = extras.getString(MESSAGE_ID_KEY);
            }

            // Only intents carrying a message id are forwarded, as a messaging RECEIVE action with the
            // original extras and data.
            if (messageId != null) {
                Intent launchIntent = new Intent(this, MessageForwardingService.class);
                launchIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
                launchIntent.putExtras(intent);
                launchIntent.setData(intent.getData());
                startService(launchIntent);
            }

            // Stored so that later getIntent calls see this push intent.
            setIntent(intent);
        }
        super.onNewIntent(intent);
    }
}

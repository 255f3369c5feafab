/*
 * Stand-in for Xiaomi push SDK (com.xiaomi.mipush.sdk.PushMessageReceiver): written from this
 * app's calls. A plain BroadcastReceiver: a broadcast to the app's subclass delivers a push.
 * The Intent carries one Serializable extra:
 *   "message" (EXTRA_MESSAGE): a MiPushMessage  -> onReceiveMessage(context, message)
 *   "command" (EXTRA_COMMAND): a MiPushCommandMessage -> onCommandResult(context, command)
 * The action is not looked at; e.g. new Intent(context, MiPushMessageReceiver.class)
 *   .putExtra("message", new MiPushMessage("{\"open\":\"main\"}")) and sendBroadcast.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_COMMAND = "command";

	@Override
	public void onReceive(Context context, Intent intent) {
		Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
		if (message instanceof MiPushMessage) {
			onReceiveMessage(context, (MiPushMessage) message);
		}
		Serializable command = intent.getSerializableExtra(EXTRA_COMMAND);
		if (command instanceof MiPushCommandMessage) {
			onCommandResult(context, (MiPushCommandMessage) command);
		}
	}

	public void onReceiveMessage(Context context, MiPushMessage message) {
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}
}

/* Stand-in for Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushCommandMessage): the result of a command (register, set-alias, subscribe-topic, accept-time, ...), written from this app's calls. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * resultCode 0 means the command succeeded; reason tells why it did not.
 */
public class MiPushCommandMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String command;
	private final ArrayList<String> commandArguments;
	private final long resultCode;
	private final String reason;

	public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
		this.command = command;
		this.commandArguments = commandArguments == null ? null : new ArrayList<String>(commandArguments);
		this.resultCode = resultCode;
		this.reason = reason;
	}

	public String getCommand() {
		return command;
	}

	public List<String> getCommandArguments() {
		return commandArguments;
	}

	public long getResultCode() {
		return resultCode;
	}

	public String getReason() {
		return reason;
	}

	@Override
	public String toString() {
		return "MiPushCommandMessage{command=" + command + ", arguments=" + commandArguments + ", resultCode="
				+ resultCode + ", reason=" + reason + "}";
	}
}

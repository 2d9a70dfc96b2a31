package com.obmero.sdk.command;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * A login-side command: runs one at a time, after the app init.
 */
public abstract class SimpleCommand<StartInfo extends TaskStartInfo, FinishMessage> extends BaseCommand<StartInfo, FinishMessage> {
}

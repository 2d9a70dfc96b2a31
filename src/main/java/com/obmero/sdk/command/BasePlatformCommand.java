package com.obmero.sdk.command;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * A command to the SDK server: runs one at a time, after the app init.
 */
public abstract class BasePlatformCommand<StartInfo extends TaskStartInfo, FinishMessage> extends BaseCommand<StartInfo, FinishMessage> {
}

/*
 * Builds the event-parameter map for a failed extra-account login from its task result.
 */
package com.obmero.sdk.login;

import com.obmero.sdk.task.TaskResult;

import java.util.HashMap;

class ErrorParams extends HashMap {
    final AdditionLoginListener listener;
    final TaskResult result;
    ErrorParams(AdditionLoginListener listener, TaskResult result){
        super();
        this.listener = listener;
        this.result = result;
        // The error object itself is stored, not its text, and the result must be non-null.
        this.put("error", this.result.getError());
    }
}

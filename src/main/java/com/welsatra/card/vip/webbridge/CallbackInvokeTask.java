/*
 * When run, builds a script string from module, method and argument with
 * JsBridge.buildCallbackScript and evaluates it on the stored host.
 */
package com.welsatra.card.vip.webbridge;

/**
 * Task to invoke javascript callback
 */
final class CallbackInvokeTask implements Runnable {

    final WebViewHost callback;
    final String module;
    final String method;
    final String argument;

    CallbackInvokeTask(WebViewHost callback, String module, String method, String argument) {
        this.callback = callback;
        this.module = module;
        this.method = method;
        this.argument = argument;
    }

    @Override
    public void run() {
        String script = JsBridge.buildCallbackScript(module, method, argument);
        callback.evaluateJavascript2(script);
    }
}

package com.sensorsdata.abtest;

/**
 * Stand-in for Sensors Data's A/B testing SDK (not served by any registry): the options that
 * name the URL the experiment variables are fetched from.
 */
public class SensorsABTestConfigOptions {

    final String url;

    public SensorsABTestConfigOptions(String url) {
        this.url = url;
    }
}

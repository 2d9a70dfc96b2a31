/*
 * Request type with no fields, built with no arguments.
 */
package com.obmero.authcore.info;

import com.base.IPublic;

public class LinkRequest implements IPublic {
    public LinkRequest() {
    }
}

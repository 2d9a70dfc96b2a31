/*
 * Empty result type marked with IPublic; it carries no data.
 */
package com.obmero.authcore.info;

import com.base.IPublic;

public class DomiSDKInitResult implements IPublic {

}

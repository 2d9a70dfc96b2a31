/*
 * No fields of its own beyond those of DomiSDKLoginRequest.
 */
package com.obmero.authcore.info;

import com.base.IPublic;

public class LoginWithVisitorRequest extends DomiSDKLoginRequest implements IPublic {

}

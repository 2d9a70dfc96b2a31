/*
 * Describes a player's role for a task start. The Context goes to TaskStartInfo, and role id,
 * name, level and realm id and name are set by the constructor with no setters. Chapter and a map
 * of named numbers are optional and are supplied later through setters.
 */
package com.obmero.authcore.info;

import android.content.Context;

import com.base.IPublic;
import com.obmero.sdk.task.TaskStartInfo;

import java.util.Map;

public class DomiSDKRoleInfo extends TaskStartInfo implements IPublic {

	private String roleId;
	private String roleName; 
	private String roleLevel;
	private String realmId;
	private String realmName;
	/**
	 * It is null until setChapter is called.
	 */
	private String chapter;
	/**
	 * It is null until setExt is called. The map passed in is stored by reference, so later
	 * changes the caller makes to it show through getExt.
	 */
	private Map<String, Number> ext;

	public DomiSDKRoleInfo(Context context, String roleId, String roleName,
			String roleLevel, String realmId, String realmName) {
		super(context);
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.realmId = realmId;
		this.realmName = realmName;
	}

	public String getChapter() {
		return chapter;
	}

	public Map<String, Number> getExt() {
		return ext;
	}

	/**
	 * RealmId
	 *
	 */
	public String getRealmId() {
		return realmId;
	}

	/**
	 * RealmName
	 *
	 */
	public String getRealmName() {
		return realmName;
	}

	/**
	 * RoleId
	 *
	 */
	public String getRoleId() {
		return roleId;
	}

	/**
	 * RoleLevel
	 *
	 */
	public String getRoleLevel() {
		return roleLevel;
	}

	/**
	 * RoleName
	 *
	 */
	public String getRoleName() {
		return roleName;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public void setExt(Map<String, Number> ext) {
		this.ext = ext;
	}

}

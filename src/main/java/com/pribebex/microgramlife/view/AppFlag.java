/*
 * Keeps app-wide values in static fields, so every caller in the process reads and writes one
 * shared copy through plain getters and setters with no checks or synchronization. Values last
 * only as long as the process and start from the defaults declared here.
 */
package com.pribebex.microgramlife.view;

import android.widget.RadioGroup;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class AppFlag {
	private static TabHost tabHost=null;
	private static RadioGroup radioGroup = null;
	/**
	 * Default screen size, used until some caller stores the real one through the setters.
	 */
	private static int phoneWidth = 720;
	private static int phoneHeight = 1280;
	private static String macAddress = null;
	private static Boolean is_login=false;
	private static int flag=-1;
	/**
	 * getList hands out this live list, so changes made through it are seen by every caller;
	 * setList swaps in the given list rather than copying it.
	 */
	private static List<String> list = new ArrayList<String>();
	private static int position;
	public static Boolean is_same=false;
	
	public static int getPosition() {
		return position;
	}
	public static void setPosition(int position) {
		AppFlag.position = position;
	}
	public static List<String> getList() {
		return list;
	}
	public static void setList(List<String> list) {
		AppFlag.list = list;
	}
	public static int getFlag() {
		return flag;
	}
	public static void setFlag(int flag) {
		AppFlag.flag = flag;
	}
	public static Boolean getIs_login() {
		return is_login;
	}
	public static void setIs_login(Boolean is_login) {
		AppFlag.is_login = is_login;
	}
	public static String getMacAddress() {
		return macAddress;
	}
	public static void setMacAddress(String macAddress) {
		AppFlag.macAddress = macAddress;
	}
	public static int getPhoneWidth() {
		return phoneWidth;
	}
	public static void setPhoneWidth(int phoneWidth) {
		AppFlag.phoneWidth = phoneWidth;
	}
	public static RadioGroup getRadioGroup() {
		return radioGroup;
	}
	public static void setRadioGroup(RadioGroup radioGroup) {
		AppFlag.radioGroup = radioGroup;
	}
	public static TabHost getTabHost() {
		return tabHost;
	}
	public static void setTabHost(TabHost tabHost) {
		AppFlag.tabHost = tabHost;
	}
	public static int getPhoneHeight() {
		return phoneHeight;
	}
	public static void setPhoneHeight(int phoneHeight) {
		AppFlag.phoneHeight = phoneHeight;
	}
}

/*
 * Shared constants plus two helpers. One is an empty-string test that treats null as empty; the
 * other sends each event name to MKFacebook and then MKFlurry.
 */
package com.mk.common;

import com.mk.plugin.MKFacebook;
import com.mk.plugin.MKFlurry;

public class MKUtils
{	
	public final static boolean PUSHEVENTENABLE = true;
	public final static boolean isShowToast = true;
	public final static String NOTIFICATIONKEY_DAYS	=	"Days";
	public final static String NOTIFICATIONKEY_DailyChallenge	=	"DailyChange";
	public final static String NOTIFICATION_CLICKNOTIFICATION = "NOTIFICATION_CLICKNOTIFICATION";
	
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() <= 0;
	}
	
	public static void logEvent(String event)
	{
		MKFacebook.logEvent(event);
    	MKFlurry.logEvent(event);
	}
}

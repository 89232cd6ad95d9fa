/*
 * Decides whether network access counts as available. Because MANDATORY_CHECK_INET is false, this
 * always returns true without consulting the system.
 */
package com.solnelix.aiis2.helper;

import android.content.Context;
import android.net.ConnectivityManager;

public class Utils {

    public static boolean isInternetReachable(Context ctx){

        // The connectivity check only runs when it is mandatory
        if (!GlobalVar.MANDATORY_CHECK_INET){
            return true;
        }else{
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any active network counts as reachable, and no server is contacted.
            return cm.getActiveNetworkInfo() != null;
        }

    }

}

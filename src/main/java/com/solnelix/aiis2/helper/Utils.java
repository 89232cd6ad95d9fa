package com.solnelix.aiis2.helper;

import android.content.Context;
import android.net.ConnectivityManager;

public class Utils {

    public static boolean isInternetReachable(Context ctx){

        // The connectivity check only runs when it is mandatory
        if (!GlobalVar.MANDATORY_CHECK_INET){
            return true;
        }else{
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService("connectivity");
            // Only checks that some network is active, not that the server answers.
            return cm.getActiveNetworkInfo() != null;
        }

    }

}

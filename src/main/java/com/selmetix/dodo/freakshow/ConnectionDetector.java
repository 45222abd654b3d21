/*
 * Wraps a Context to report, through the system ConnectivityManager, whether the device's active
 * network is connected or still connecting.
 */
package com.selmetix.dodo.freakshow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context){
        this._context = context;
    }

    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Null means there is no active network; a network that is still connecting also returns
        // true.
        return info != null && info.isConnectedOrConnecting();
    }
}

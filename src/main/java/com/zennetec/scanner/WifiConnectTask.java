package com.zennetec.scanner;

import android.app.Activity;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.zxing.client.result.WifiParsedResult;

/**
 * Joins the Wi-Fi network of a scanned code: turns Wi-Fi on when it is off, adds the network with
 * its key and enables it, then says what came of it.
 */
public class WifiConnectTask extends AsyncTask<WifiParsedResult, Void, String>
{
    /** The screen that showMessage toasts on. */
    static Activity activity;

    private final WifiManager wifiManager;

    WifiConnectTask(WifiManager wifiManager, Activity activity)
    {
        this.wifiManager = wifiManager;
        WifiConnectTask.activity = activity;
    }

    /** Toasts on the activity; both callers run on the main thread. */
    static void showMessage(String message)
    {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    private static String quoted(String text)
    {
        return "\"" + text + "\"";
    }

    @Override
    protected String doInBackground(WifiParsedResult... results)
    {
        WifiParsedResult network = results[0];
        if (!wifiManager.isWifiEnabled())
            wifiManager.setWifiEnabled(true);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(network.getSsid());
        String password = network.getPassword() == null ? "" : network.getPassword();
        if ("WPA".equals(network.getNetworkEncryption()))
        {
            config.preSharedKey = quoted(password);
        }
        else
        {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            if ("WEP".equals(network.getNetworkEncryption()))
            {
                config.wepKeys[0] = quoted(password);
                config.wepTxKeyIndex = 0;
            }
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1)
            return "Could not add the network " + network.getSsid();
        if (!wifiManager.enableNetwork(networkId, true))
            return "Could not connect to " + network.getSsid();
        return "Connecting to " + network.getSsid();
    }

    @Override
    protected void onPostExecute(String message)
    {
        showMessage(message);
    }
}

/*
 * Starts the game in a desktop window and answers its ad calls: a banner is requested only while
 * some network interface other than loopback is up.
 */
package com.melvofen.t4mission.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.google.android.gms.ads.AdView;
import com.melvofen.t4mission.T4Mission;
import com.melvofen.t4mission.ads.AdController;
import com.melvofen.t4mission.ads.AdUnitIDs;
import com.melvofen.t4mission.ads.AdUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Opens the game in a 276 by 460 window and serves as its ad controller.
 */
public class DesktopLauncher implements AdController
{
    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("T4Mission");
        // Matches the 276 by 460 viewports, so at this window size the world draws at scale one.
        config.setWindowedMode(276, 460);
        new Lwjgl3Application(new T4Mission(new DesktopLauncher()), config);
    }

    /**
     * Connected when some network interface other than loopback is up.
     */
    @Override
    public boolean isNetWorkConnected()
    {
        try
        {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                if (network.isUp() && !network.isLoopback())
                {
                    return true;
                }
            }
        }
        catch (SocketException e)
        {
            // Failing to list the interfaces counts as offline.
            return false;
        }
        // No interfaces, or only ones that are down or loopback, also count as offline.
        return false;
    }

    @Override
    public void showBanner()
    {
        if (isNetWorkConnected())
        {
            AdView adView = new AdView();
            adView.setAdUnitId(AdUnitIDs.BANNER_ID);
            // JobsTest expects this to print one line naming the banner unit and the test device.
            adView.loadAd(AdUtils.buildRequest());
        }
    }
}

/*
 * Platform hook the game calls to show a banner ad and to ask whether a network connection exists.
 */
package com.melvofen.t4mission.ads;

public interface AdController
{
    public boolean isNetWorkConnected();
    public void showBanner();
}

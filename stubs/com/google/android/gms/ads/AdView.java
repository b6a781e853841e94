/*
 * Stand-in for the mobile ads SDK's AdView, which no registry here serves. There is no ad network
 * to show a banner, so loading an ad only logs which unit and test devices it was asked for.
 */
package com.google.android.gms.ads;

public class AdView
{
    private String adUnitId;

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
        System.out.println("AdView: banner request for " + adUnitId + " with test devices " + request.getTestDevices());
    }
}

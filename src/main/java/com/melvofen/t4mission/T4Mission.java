/*
 * Game entry point that hands the platform's ad controller to BaseGame. On create, it shows a
 * banner and opens the menu screen.
 */
package com.melvofen.t4mission;

import com.melvofen.t4mission.ads.AdController;

public class T4Mission extends BaseGame
{
    public T4Mission(AdController adController)
    {
        super(adController);

    }
    @Override
    public void create()
    {
        super.create();
        getAdController().showBanner();
        setActiveScreen(new MenuScreen());

    }
}

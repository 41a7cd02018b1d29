/*
 * Abstract base for menu scenes holding the activity, option flags that default to on and a
 * controller size of 1; loadResources runs inside this constructor, before subclass field
 * initializers.
 */
package com.belvevex.eg.scenes;

import com.belvevex.eg.MainActivity;

import org.andengine.entity.scene.Scene;

public abstract class MyMenuScene extends Scene {

    protected MainActivity main;
    protected boolean soundEnabled=true;
    protected boolean musicEnabled=true;
    protected boolean vibratorEnabled=true;
    protected float controllerSize=1f;

    public MyMenuScene(final MainActivity main) {
        super();
        this.main = main;
        this.loadResources();
    }

    protected abstract void loadResources();

}

/*
 * Provides the MIDlet lifecycle and a fixed-rate frame loop that subclasses fill in through
 * initApp and onExit. startApp creates the GameCanvas and loop thread once. The loop waits until
 * the canvas is shown, shows the splash, calls initApp, then updates the canvas each frame until
 * exit clears gameThread. After that, onExit and notifyDestroyed run. pauseApp skips updates
 * without stopping the loop.
 */
package com.aldaria.j2me.ui;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;
import unnamed.BasePanel;
import unnamed.Skin;

public abstract class Application extends MIDlet implements Runnable {

    private Image splashImage;

    private GameCanvas canvas;

    public boolean paused;

    private long frameDelayMs;

    public Image getAnimationImage() {
        return canvas.animationImage;
    }
    public void setAnimationImage(Image img) {
        canvas.animationImage = img;
    }
    public void startApp() {
        if (canvas == null) {
            canvas = new GameCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            gameThread = new Thread(this);
            gameThread.start();
        }
        paused = false;
    }

    public Application(int fps, Image splash) {
        setFPS(fps);
        splashImage = splash;
    }

    public void pauseApp() {
        paused = true;
    }

    public void destroyApp(boolean unconditional) {
    }

    public void exit() {
        gameThread = null;
    }

    public BasePanel getRoot() {
        return canvas.root;
    }

    /**
     * The frame period is in whole milliseconds: 20 fps gives 50 ms and 30 fps truncates to 33. An
     * fps of 0 throws ArithmeticException.
     */
    public void setFPS(int fps) {
        frameDelayMs = 1000 / fps;
    }

    public void setSkin(Skin skin) {
        canvas.setSkin(skin);
    }

    public Skin getSkin() {
        return canvas.skin;
    }

    public abstract void initApp();
    public abstract void onExit();

    // game loop
    private Thread gameThread;

    public void run() {
        // Spins until the canvas is visible, so the splash and initApp run on a shown display.
        while (!canvas.isShown()) {
            Thread.yield();
        }

        canvas.showSplash(this, splashImage);

        initApp();
        canvas.startGame();
        splashImage = null;
        System.gc();

        long currTime;
        long lastTime = System.currentTimeMillis();

        long overSleep = 0;
        while (gameThread != null) {
            currTime = System.currentTimeMillis();
            int deltaTime = (int)(currTime - lastTime);
            lastTime = currTime;

            if (!paused)
                canvas.update(deltaTime);

            try {
                currTime = System.currentTimeMillis();
                // Sleeps for the rest of the frame period minus the last oversleep. With 50 ms
                // frames, a 12 ms update and 3 ms of oversleep, it sleeps 35 ms, and waking 2 ms
                // late sets overSleep to 2. When no time remains it yields and resets the
                // correction.
                long sleepTime = frameDelayMs - (currTime - lastTime) - overSleep;
                if (sleepTime > 0) {
                    Thread.sleep(sleepTime);
                    overSleep = System.currentTimeMillis() - currTime - sleepTime;
                } else {
                    Thread.yield();
                    overSleep = 0;
                }
            } catch (Exception e) { }
        }

        onExit();
        notifyDestroyed();
    }
}

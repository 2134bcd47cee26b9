/*
 * Holds one animation's placement and playback values as mutable fields with getters and setters
 * and no checks. Every int starts at 0, speed at 0.0 and url at null until a setter runs.
 */
package com.ralvovio.presentation.bean;

/**
 * One Lottie animation on the connect screen, from the panel settings: size, anchoring corner
 * (direction 0..3), offsets (ot 1 = percent), speed, url and frame range.
 */
public class Animator {

    /**
     * Width and height are stored as given; nothing here checks that they are positive.
     */
    private int width;
    private int height;
    private int direction;
    private int ot;
    /**
     * x and y are read together with ot, which decides whether they count as percent.
     */
    private int x;
    private int y;
    /**
     * Speed is a double, so fractional playback rates fit.
     */
    private double speed;
    private String url;
    /**
     * minFlame and maxFlame bound the frames to play; this class does not enforce minFlame <=
     * maxFlame.
     */
    private int minFlame;
    private int maxFlame;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getOt() {
        return ot;
    }

    public void setOt(int ot) {
        this.ot = ot;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMinFlame() {
        return minFlame;
    }

    public void setMinFlame(int minFlame) {
        this.minFlame = minFlame;
    }

    public int getMaxFlame() {
        return maxFlame;
    }

    public void setMaxFlame(int maxFlame) {
        this.maxFlame = maxFlame;
    }
}

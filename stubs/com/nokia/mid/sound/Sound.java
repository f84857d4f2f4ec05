/*
 * Stand-in for the Nokia UI API's Sound, the phone's tone player, a device: in place of a
 * speaker, play writes one line to standard output.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private final byte[] data;

    public Sound(byte[] data, int type) {
        this.data = data;
    }

    public void setGain(int gain) {
    }

    public void play(int loop) {
        System.out.println("Sound: " + data.length + " bytes, loop " + loop);
    }

    public void stop() {
    }
}

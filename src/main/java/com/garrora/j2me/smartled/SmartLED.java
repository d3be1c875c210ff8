/*
 * MIDlet entry point: the constructor gives the shared MainCanvas the display, pushes the first
 * splash screen and shows the canvas, while startApp and pauseApp manage the shared click sound.
 */
package com.garrora.j2me.smartled;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;
import unnamed.SplashPage2;
import unnamed.SoundPlayer;

public class SmartLED extends MIDlet 
{

	private Display display = Display.getDisplay(this);
	
	/**
	 * Played by ImageButton and ImageStrip on release.
	 */
	public static SoundPlayer sound;

	public SmartLED(){
		MainCanvas.instance.setDisplay(Display.getDisplay(this));
		MainCanvas.instance.pushScreen(new SplashPage2());
		display.setCurrent(MainCanvas.instance);
	}
	
	protected void destroyApp(boolean arg0)
	{
		
	}

	protected void pauseApp()
	{
		sound.stop();
	}

	protected void startApp()
	{
		// Each start replaces the player with a new one.
		sound = new SoundPlayer(); 
	}
}

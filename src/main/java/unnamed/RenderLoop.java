package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Frame drawing thread for a GameCanvas. 
 */
final class RenderLoop implements Runnable {
    /**
     * Reference back to the MainCanvas class.
     */
    private MainCanvas screen;

   
    RenderLoop(MainCanvas gameCanvas)
    {
        this.screen = gameCanvas;
    }

    /**
     * Thread runs, rendering frames forever. If a transition is pending, renders the transition frames.
     * Otherwise, renders one frame to the off screen buffer. After each step, flushes the graphics.
     */
    public final void run()
    {
        Graphics g = MainCanvas.currentGraphics(screen);

        while (true)
        {
            synchronized (MainCanvas.getLock(screen))
            {
                // This is a state machine: 0 draws a normal frame, 1 sets up a slide, 2 draws
                // transition frames until one reports it is done, and 3 clears the transition and
                // returns to 0.
                switch (MainCanvas.getBusy(screen))
                {
                case 0:
                    MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)].setColor(0);
                    MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)].setFont(Font.getDefaultFont());
                    // The back buffer's clip and translation are reset to the full 240x400 screen
                    // each frame, so offsets left by the last render do not carry over.
                    MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)].setClip(0, 0, 240, 400);
                    MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)].translate(
                    		-MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)].getTranslateX(), 
                    		-MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)].getTranslateY());
                    // The back buffer is first filled from the offscreen image, then the top
                    // screen draws over it.
                    MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)].drawImage(MainCanvas.getOffscreen(screen), 0, 0, Graphics.TOP | Graphics.LEFT);
                    ((Screen) MainCanvas.getScreenStack(screen).lastElement()).render(MainCanvas.getBufferGraphics(screen)[MainCanvas.getBackIndex(screen)]);

                    if (MainCanvas.getTransition(screen) == 0)
                        g.drawImage(MainCanvas.getBuffers(screen)[MainCanvas.getFrontIndex(screen)], 0, 0, Graphics.TOP | Graphics.LEFT);
                    else
                    {
                        // When a transition is pending, the front buffer is not shown this frame;
                        // the next pass goes to setup.
                        MainCanvas.setBusy(screen, 1);
                        break;
                    }
                    break;

                case 1:
                    MainCanvas.setupSlide(screen);
                    MainCanvas.setBusy(screen, 2);
                    break;

                case 2:
                    if (screen.drawTransition(g))
                        MainCanvas.setBusy(screen, 3);
                    break;

                case 3:
                    MainCanvas.resetTransition(screen, 0);
                    MainCanvas.setBusy(screen, 0);
                    break;


                default:
                    break;
                }
            } 
            // The flush and the yield come outside the lock: flushGraphics waits for the event
            // thread, which may itself wait for the lock in a screen change, and other threads
            // holding the lock (input, screen changes) can get in between frames.
            screen.flushGraphics();
            Thread.yield(); 
        }
    }
}

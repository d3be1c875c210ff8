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
    private MainCanvas canvas;

   
    RenderLoop(MainCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Thread runs, rendering frames forever. If a transition is pending, renders the transition frames.
     * Otherwise, renders one frame to the off screen buffer. After each step, flushes the graphics.
     */
    public final void run()
    {
        Graphics g = MainCanvas.currentGraphics(canvas);

        while (true)
        {
            synchronized (MainCanvas.getLock(canvas))
            {
                // This is a state machine: 0 draws a normal frame, 1 sets up a slide, 2 draws
                // transition frames until one reports it is done, and 3 clears the transition and
                // returns to 0.
                switch (MainCanvas.getBusy(canvas))
                {
                case 0:
                    MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)].setColor(0);
                    MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)].setFont(Font.getDefaultFont());
                    // The back buffer's clip and translation are reset to the full 240x400 screen
                    // each frame, so offsets left by the last render do not carry over.
                    MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)].setClip(0, 0, 240, 400);
                    MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)].translate(
                    		-MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)].getTranslateX(), 
                    		-MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)].getTranslateY());
                    // The back buffer is first filled from the offscreen image, then the top
                    // screen draws over it.
                    MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)].drawImage(MainCanvas.getOffscreen(canvas), 0, 0, Graphics.TOP | Graphics.LEFT);
                    ((Screen) MainCanvas.getScreenStack(canvas).lastElement()).render(MainCanvas.getBufferGraphics(canvas)[MainCanvas.getBackIndex(canvas)]);

                    if (MainCanvas.getTransition(canvas) == 0)
                        g.drawImage(MainCanvas.getBuffers(canvas)[MainCanvas.getFrontIndex(canvas)], 0, 0, Graphics.TOP | Graphics.LEFT);
                    else
                    {
                        // When a transition is pending, the front buffer is not shown this frame;
                        // the next pass goes to setup.
                        MainCanvas.setBusy(canvas, 1);
                        break;
                    }
                    break;

                case 1:
                    MainCanvas.setupSlide(canvas);
                    MainCanvas.setBusy(canvas, 2);
                    break;

                case 2:
                    if (canvas.drawTransition(g))
                        MainCanvas.setBusy(canvas, 3);
                    break;

                case 3:
                    MainCanvas.resetTransition(canvas, 0);
                    MainCanvas.setBusy(canvas, 0);
                    break;


                default:
                    break;
                }
            } 
            // The flush and the yield come outside the lock: flushGraphics waits for the event
            // thread, which may itself wait for the lock in a screen change, and other threads
            // holding the lock (input, screen changes) can get in between frames.
            canvas.flushGraphics();
            Thread.yield(); 
        }
    }
}

package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the resources.
 */
public final class ImageLoader
{
    private static String resourcePrefix = null;

    /**
     * Loads an image from the resource folder for the 240x400 screen.
     *
     * @param resourceName name of image
     * @return the image
     */
    public static Image loadImage(String resourceName) throws IOException
    {
    	if (resourcePrefix == null)
        {
            // All resources are read from the 240x400 folder. For example, "/PopupBg.png" becomes
            // "/lcd240x400/PopupBg.png".
            resourcePrefix = "/lcd240x400";
        }
    	
		System.out.println(resourcePrefix + resourceName);
        return Image.createImage(resourcePrefix + resourceName);
    }
}

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

	/**
	 * Top control panel. It paints its background image tlo behind the controls.
	 */
	class Panel_przyc extends Panel {

			Image tlo;

			public void paint(Graphics g) {
				// The image is stretched to the panel's current size, whatever its own.
				g.drawImage(tlo,0,0,getWidth(),getHeight(),this);
				return;
				}
		}

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

	/**
	 * Panel drawn through an off-screen buffer: update clears the buffer to the background tlo
	 * and hands it to paint, and flush() puts the finished frame on the screen at once.
	 */
	class Panel_moj extends Panel {

			Image tlo,bufor;
			Graphics ekran;

			public void update(Graphics g) {
				Dimension d=getSize();
				// The buffer is remade whenever the panel's size changes, so a resized panel never
				// draws into an older, smaller image.
				if(bufor==null||bufor.getWidth(this)!=d.width||bufor.getHeight(this)!=d.height)
					bufor=createImage(d.width,d.height);
				Graphics gb=bufor.getGraphics();
				gb.drawImage(tlo,0,0,d.width,d.height,this);
				// ekran is set only while paint runs, so flush can tell a paint that came through
				// update.
				ekran=g;
				paint(gb);
				ekran=null; gb.dispose();
				return;
				}

			/**
			 * Called last in paint. A paint that did not come through update drew straight on the
			 * screen without the background, so a whole frame is asked for instead.
			 */
			void flush() {
				if(ekran!=null) ekran.drawImage(bufor,0,0,this);
				else repaint();
				return;
				}
		}

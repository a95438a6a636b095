import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

	/**
	 * Stand-in for the applet host (a browser or applet viewer), which can't be had here. It does
	 * the host's part and no more: hands Pryzmat its code base (the folder of its classes and
	 * images) and loads images from it, gives it 600x400 as an applet tag would, calls init and
	 * start, and shows it in a window.
	 */
	class Przegladarka implements AppletStub,AppletContext {

			URL baza=Pryzmat.class.getProtectionDomain().getCodeSource().getLocation();

			public static void main(String[] args) {
				uruchom();
				return;
				}

			static Pryzmat uruchom() {
				Pryzmat app=new Pryzmat();
				Frame okno=new Frame("Pryzmat");
				okno.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) { System.exit(0); }
					});
				app.setStub(new Przegladarka());
				app.setPreferredSize(new Dimension(600,400));
				okno.add(app);
				app.init(); app.start();
				okno.pack(); okno.setVisible(true);
				return app;
				}

			public URL getCodeBase() { return baza; }
			public URL getDocumentBase() { return baza; }
			public AppletContext getAppletContext() { return this; }
			public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
			public boolean isActive() { return true; }
			/**
			 * Every name gives null here, as from a tag with no param elements; a real host
			 * returns the tag's value.
			 */
			public String getParameter(String name) { return null; }
			public void appletResize(int width,int height) {}
			public AudioClip getAudioClip(URL url) { return null; }
			public Applet getApplet(String name) { return null; }
			public Enumeration<Applet> getApplets() { return null; }
			public void showDocument(URL url) {}
			public void showDocument(URL url,String target) {}
			public void showStatus(String status) {}
			public void setStream(String key,InputStream stream) {}
			public InputStream getStream(String key) { return null; }
			public Iterator<String> getStreamKeys() { return null; }
		}

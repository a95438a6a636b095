/*
 * Starts the applet through Przegladarka.uruchom, which wraps it in a 600x400 window and calls
 * init and start, then drives it with hand-made events on its own components and checks the fields
 * Wykres exposes and the pixels it draws. Every action goes through na_edt, so it runs on the AWT
 * event thread and is finished before the next assertion reads state. rysuj renders a frame into
 * an image rather than the screen, so colours can be read back at the prism, ray and slider
 * coordinates. The last tests call the refraction and line helpers directly.
 */
import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the applet as the host stand-in does and drives it through events from its own
 * components, then looks at what Wykres holds and draws. Needs a display (Xvfb).
 */
public class PryzmatTest {

		Pryzmat app;
		Wykres rys;

		@Before
		public void start() throws Exception {
			app=Przegladarka.uruchom(); rys=app.rys;
			// Layout is asynchronous: this polls up to 100 times, 50 ms apart, and the empty
			// na_edt lets queued layout events run before the width is read again.
			for(int i=0;i<100&&rys.getWidth()!=600;i++) { Thread.sleep(50); na_edt(()->{}); }
			assertEquals(295,rys.getHeight());
			}

		@After
		public void stop() throws Exception {
			// uruchom added the applet straight to its Frame, so the parent is that window.
			na_edt(()->((Frame)app.getParent()).dispose());
			}

		static void na_edt(Runnable r) throws Exception {
			// invokeAndWait blocks until the task has run, and an exception thrown inside it comes
			// back wrapped, through this method's throws clause.
			EventQueue.invokeAndWait(r);
			}

		void zdarzenie(Component c,AWTEvent e) throws Exception {
			na_edt(()->c.dispatchEvent(e));
			}

		void mysz(int id,int x,int y) throws Exception {
			// Button 1, one click, no modifiers, sent straight to the drawing panel.
			zdarzenie(rys,new MouseEvent(rys,id,0,0,x,y,1,false,MouseEvent.BUTTON1));
			}

		void wpisz(String tekst,int klawisz) throws Exception {
			na_edt(()->{
				app.kat.war.setText(tekst);
				KeyEvent e=new KeyEvent(app.kat.war,KeyEvent.KEY_PRESSED,0,0,klawisz,KeyEvent.CHAR_UNDEFINED);
				// keyPressed is called on each listener directly, so the field needs no focus for
				// Enter or Tab to apply the value.
				for(KeyListener l:app.kat.war.getKeyListeners()) l.keyPressed(e);
				});
			}

		// A click on a spinner arrow as the scrollbar's peer gives it: the value moves, then the event.
		void strzalka(int krok) throws Exception {
			na_edt(()->{
				// A negative step raises the number, since position n means max-n*step: from 20,
				// with step 1 and max 60, position 40 becomes 39 and the field reads 21.
				app.kat.scroll.setValue(app.kat.scroll.getValue()+krok);
				app.kat.scroll.dispatchEvent(new AdjustmentEvent(app.kat.scroll,
					AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,AdjustmentEvent.TRACK,app.kat.scroll.getValue()));
				});
			}

		BufferedImage rysuj() throws Exception {
			BufferedImage obraz=new BufferedImage(600,295,BufferedImage.TYPE_INT_RGB);
			// Calling update directly with the image's Graphics puts the whole frame, background
			// included, into obraz.
			na_edt(()->rys.update(obraz.getGraphics()));
			return obraz;
			}

		static Color kolor(BufferedImage obraz,int x,int y) {
			return new Color(obraz.getRGB(x,y));
			}

		double kat_pryzmatu() {
			// The angle of edge 0–1 from the vertical, doubled, is compared with the prism angle.
			return 2*Math.toDegrees(Math.atan2(rys.prymx[0]-rys.prymx[1],rys.prymy[0]-rys.prymy[1]));
			}

		@Test
		public void start_and_draw() throws Exception {
			assertEquals(600,app.getWidth()); assertEquals(400,app.getHeight());
			assertEquals("20",app.kat.war.getText());
			assertEquals("Szklo",app.mater.getSelectedItem());
			assertTrue(app.bialy.getState()); assertFalse(app.widmo.getState());
			BufferedImage obraz=rysuj();
			Color tlo=kolor(obraz,5,5);
			assertNotEquals(Color.black,tlo);
			assertEquals(20,kat_pryzmatu(),1);
			assertNotEquals(tlo,kolor(obraz,rys.prymx[1],(rys.prymy[1]+rys.prymy[0])/2));
			assertNotEquals(tlo,kolor(obraz,rys.promx[0],rys.promy[0]));
			assertEquals(Color.white,kolor(obraz,(rys.promx[0]+rys.promx[1])/2,(rys.promy[0]+rys.promy[1])/2));
			// The fan reaches the left edge: red on top, bent least, violet at the bottom.
			int gora=-1,dol=-1;
			// gora ends as the first non-background row of the column just right of mx, dol as the
			// last.
			for(int y=0;y<295;y++) if(!kolor(obraz,rys.mx+1,y).equals(tlo)) { if(gora<0) gora=y; dol=y; }
			assertTrue(dol-gora>3);
			Color czerwony=kolor(obraz,rys.mx+1,gora),fioletowy=kolor(obraz,rys.mx+1,dol);
			assertTrue(czerwony.getRed()>200&&czerwony.getBlue()<50);
			assertTrue(fioletowy.getBlue()>=fioletowy.getRed()&&fioletowy.getGreen()<50);
			}

		@Test
		public void typed_angle() throws Exception {
			rysuj(); int prawy=rys.prymx[0];
			wpisz("35",KeyEvent.VK_ENTER);
			rysuj();
			assertEquals(35,rys.kat,0); assertEquals(35,kat_pryzmatu(),1);
			assertTrue(rys.prymx[0]>prawy);
			// 75 lies above the upper bound and 9 below the lower one; abc and an empty field fail
			// to parse.
			for(String zly:new String[] {"75","9","abc",""}) {
				wpisz(zly,KeyEvent.VK_ENTER);
				assertEquals(35,rys.kat,0);
				}
			wpisz("12",KeyEvent.VK_TAB);
			assertEquals(12,rys.kat,0);
			// A key other than Enter or Tab applies nothing.
			wpisz("40",KeyEvent.VK_A);
			assertEquals(12,rys.kat,0);
			}

		@Test
		public void spinner_arrows() throws Exception {
			strzalka(-1);
			assertEquals("21",app.kat.war.getText()); assertEquals(21,rys.kat,0);
			strzalka(1); strzalka(1);
			assertEquals("19",app.kat.war.getText()); assertEquals(19,rys.kat,0);
			// The arrows step from a typed value; the upper one stops at 60, the lower at 10.
			wpisz("59",KeyEvent.VK_ENTER);
			// The second up-arrow asks for position -1, and Scrollbar clamps it to 0, which still
			// reads 60.
			strzalka(-1); strzalka(-1);
			assertEquals("60",app.kat.war.getText()); assertEquals(60,rys.kat,0);
			wpisz("10",KeyEvent.VK_ENTER);
			// The highest reachable position is the maximum 51 minus the visible amount 1, so 50,
			// which reads 60-50=10.
			strzalka(1);
			assertEquals("10",app.kat.war.getText()); assertEquals(10,rys.kat,0);
			}

		@Test
		public void material_choice() throws Exception {
			BufferedImage szklo=rysuj(); int koniec_szklo=rys.promy[3];
			int x=rys.prymx[1],y=(rys.prymy[1]+rys.prymy[0])/2;
			material(1);
			BufferedImage diament=rysuj();
			assertEquals(1,rys.ktory_wsp);
			assertNotEquals(kolor(szklo,x,y),kolor(diament,x,y));
			// The red ray leaves the prism bent further down.
			assertTrue(rys.promy[3]>koniec_szklo+10);
			material(0);
			rysuj();
			// Going back to glass must give exactly the same exit point.
			assertEquals(koniec_szklo,rys.promy[3]);
			}

		void material(int i) throws Exception {
			na_edt(()->app.mater.select(i));
			// Choice.select fires no ItemEvent, so the event is sent by hand.
			zdarzenie(app.mater,new ItemEvent(app.mater,ItemEvent.ITEM_STATE_CHANGED,app.mater.getItem(i),ItemEvent.SELECTED));
			}

		void wybierz(java.awt.Checkbox pole) throws Exception {
			// Checkbox.setState fires no ItemEvent either.
			na_edt(()->pole.setState(true));
			zdarzenie(pole,new ItemEvent(pole,ItemEvent.ITEM_STATE_CHANGED,pole,ItemEvent.SELECTED));
			}

		@Test
		public void white_or_one_colour() throws Exception {
			wybierz(app.widmo);
			BufferedImage obraz=rysuj();
			assertFalse(rys.bialy);
			int srodek=(Pryzmat.kol_py+Pryzmat.kol_ky)/2;
			// Switching to one colour puts the slider within 2 rows of the strip's middle.
			assertEquals(srodek,rys.y_koloru,2);
			assertEquals(Color.black,kolor(obraz,(Pryzmat.kol_px+Pryzmat.kol_kx)/2,rys.y_koloru));
			assertEquals(rys.y_2_color(rys.y_koloru),kolor(obraz,rys.promx[3],rys.promy[3]));
			wybierz(app.bialy);
			obraz=rysuj();
			assertTrue(rys.bialy);
			assertEquals(Color.white,kolor(obraz,(rys.promx[0]+rys.promx[1])/2,(rys.promy[0]+rys.promy[1])/2));
			}

		@Test
		public void colour_slider_drag() throws Exception {
			wybierz(app.widmo);
			rysuj(); int koniec=rys.promy[3];
			// A press at x 546 grabs the colour slider, and the drag moves it to row 40.
			mysz(MouseEvent.MOUSE_PRESSED,546,150);
			mysz(MouseEvent.MOUSE_DRAGGED,546,40);
			BufferedImage obraz=rysuj();
			assertEquals(40,rys.y_koloru);
			assertEquals(rys.y_2_color(40),kolor(obraz,rys.promx[3],rys.promy[3]));
			// A higher index bends the ray further down.
			assertTrue(rys.promy[3]>koniec);
			// Drags past either end clamp y_koloru to kol_py..kol_ky-1, the same rows that give a
			// colour rather than white in the last test.
			mysz(MouseEvent.MOUSE_DRAGGED,546,-30);
			assertEquals(Pryzmat.kol_py,rys.y_koloru);
			// The top row is violet and takes violet's index.
			assertEquals(Pryzmat.widmo_wsp[0][0],rys.y_2_wsp(rys.y_koloru),1e-9);
			mysz(MouseEvent.MOUSE_DRAGGED,546,500);
			assertEquals(Pryzmat.kol_ky-1,rys.y_koloru);
			}

		@Test
		public void source_drag() throws Exception {
			BufferedImage obraz=rysuj(); int y0=rys.promy[0];
			Color tlo=kolor(obraz,5,5),zrodlo=kolor(obraz,Pryzmat.zrod_x,y0);
			mysz(MouseEvent.MOUSE_PRESSED,Pryzmat.zrod_x,y0);
			mysz(MouseEvent.MOUSE_DRAGGED,Pryzmat.zrod_x,60);
			obraz=rysuj();
			assertEquals(60,rys.promy[0]);
			assertEquals(zrodlo,kolor(obraz,Pryzmat.zrod_x,60));
			// A clean frame: nothing stays where the source was.
			assertEquals(tlo,kolor(obraz,Pryzmat.zrod_x,y0));
			// The source is held between zrod_py and zrod_ky.
			mysz(MouseEvent.MOUSE_DRAGGED,Pryzmat.zrod_x,-100);
			assertEquals(Pryzmat.zrod_py,rys.promy[0]);
			mysz(MouseEvent.MOUSE_DRAGGED,Pryzmat.zrod_x,900);
			assertEquals(Pryzmat.zrod_ky,rys.promy[0]);
			}

		@Test
		public void press_away_from_strip_and_source_moves_nothing() throws Exception {
			rysuj();
			// An open point, the strip's left edge well below its top, and the source's upper
			// limit while the source sits midway: none of these starts a drag.
			int[][] proby={{100,100},{Pryzmat.kol_px,100},{Pryzmat.zrod_x,Pryzmat.zrod_py}};
			for(int[] p:proby) {
				mysz(MouseEvent.MOUSE_PRESSED,p[0],p[1]);
				mysz(MouseEvent.MOUSE_DRAGGED,p[0],70);
				assertFalse(rys.rusz_widmo||rys.rusz_prom);
				assertEquals((Pryzmat.zrod_py+Pryzmat.zrod_ky)/2,rys.promy[0]);
				}
			}

		@Test
		public void refraction_and_lines() {
			zalamanie lam=new zalamanie(0.1);
			// Expected: the Snell angle for 0.2+0.1 at index 1.5, less 0.1, about 0.0983.
			assertEquals(-0.1+Math.asin(Math.sin(0.3)/1.5),lam.beta(0.2,1.5),1e-12);
			// Leaving diamond at a steep angle the ray does not pass and is turned back.
			assertEquals(Math.PI/2+0.7,lam.beta(0.7,1/2.4),1e-12);
			// Both lines have slope 0.3, so they never cross, and the expected result is 0,0.
			assertArrayEquals(new int[] {0,0},new prosta(0.3,10,10).przec(new prosta(0.3,50,80)));
			// A line through two points passes through both; a steep one leaves by the right edge.
			assertEquals(5,new prosta(0,0,10,5).get_y(10),1e-9);
			assertArrayEquals(new int[] {200,460},new prosta(1.3,100,100).get_min_max(0,0,200,1000));
			}

		@Test
		public void colour_outside_strip_is_white() {
			// The rows just above and just below the strip both map to white.
			assertEquals(Color.white,rys.y_2_color(Pryzmat.kol_py-1));
			assertEquals(Color.white,rys.y_2_color(Pryzmat.kol_ky));
			}
		}

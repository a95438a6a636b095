/*
 * Simulates light passing through a prism in an applet: a top panel holds a material Choice, an
 * angle field and two radio checkboxes, and a Wykres below draws the prism and the rays. init
 * loads every image through one shared MediaTracker and waits for all of them before it creates
 * the controls. Each control event ends in a Wykres setter (set_kat, set_bialy or set_mat)
 * followed by repaint. Mouse presses and drags on the plot pick and then move either the source or
 * the colour slider. Wykres reads the static arrays directly, so their lengths and order must stay
 * parallel.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Pryzmat extends Applet implements KeyListener,ItemListener,
		MouseListener,MouseMotionListener,FocusListener,AdjustmentListener {

		/**
		 * Col_pan is the checkbox background and Col_bial colours the incident ray in white-light
		 * mode.
		 */
		public static Color 	Col_pan			=new Color(212,138,166), 
							Col_zrod_tlo	=Color.gray, 
							Col_bial		=Color.white;

		/**
		 * Pixel coordinates: zrod_* bound the source's vertical track (x 458, y 25 to 240) and
		 * kol_* the colour strip rectangle, both copied into Wykres for drawing and hit-testing;
		 * the rest place controls inside the top panel of height pan_wys.
		 */
		static int 	pan_wys=105,
					zrod_py=25,zrod_x=458,zrod_ky=240,
					kol_px=532,kol_py=18,kol_kx=560,kol_ky=251,						
					bial_px=556,bial_py=32,
					wid_px=556,wid_py=62,
					kat_px=130,kat_py=25,
					mat_px=130,mat_py=59;

		/**
		 * Prism apex angle in degrees, with its limits and step for Value_moj; Wykres works with
		 * half of it.
		 */
		public static double	pocz_kat=20.0,Max_kat=60.0,
							Min_kat=10.0,co_ile_kat=1.0;

		/**
		 * margin starts at 0; the fact_* values are multiples of the plot's unit width mx.
		 */
		public static int	margin,
							pocz_wsp=0,
							fact_prym=8,fact_przec=3,
							fact_dl=6;			

		public static String 	suwak_img="suwak.gif",
							zrodlo_img="zrodlo.gif";
		public static MediaTracker track;

		/**
		 * Six stops of the colour strip that y_2_color blends between; only the length of
		 * widmo_war is read, to split the strip into five segments.
		 */
		public static int[][]	widmo_col={ {128,0,128},{0,0,255},{0,255,0},{255,255,0},
											{255,128,0},{255,0,0} 			};
		public static double[] 	widmo_war={420,470,520,580,620,670};
		/**
		 * One row of six indices per material, in the same order as mat_img and mat_str, so the
		 * Choice index selects both the row and the prism image.
		 */
		public static double[][]	widmo_wsp={{1.66,1.64,1.62,1.60,1.58,1.56},		
											   {2.44,2.42,2.40,2.38,2.36,2.34}	};
		public static String[]	mat_img={"szklo.gif","diament.gif"},
								  mat_str={"Szklo","Diament"};

// pozostale stale

		static String		tlo_img="Backdown.gif",
							pan_img="BackUp.gif";


// obiekty

		Panel_przyc przyc;
		Wykres rys;
		Checkbox widmo,bialy;
		Value_moj kat;
		Choice mater;
		Font font;
		

// poczatek i rysowanie 

		public void init() {			
			setLayout(null);
			font=new Font("TimesRoman",Font.PLAIN,14);

			track=new MediaTracker(this);			
			przyc=new Panel_przyc();			
			przyc.setLayout(null);
			przyc.tlo=getImage(getCodeBase(),pan_img);

			rys=new Wykres();	
			rys.tlo=getImage(getCodeBase(),tlo_img);
			rys.addMouseListener(this);
			rys.addMouseMotionListener(this);
			for(int i=0;i<mat_img.length;i++) {
				rys.pryzmaty[i]=getImage(getCodeBase(),mat_img[i]);		
				track.addImage(rys.pryzmaty[i],i);	
				}
			rys.suwak=getImage(getCodeBase(),suwak_img);
			rys.zrodlo=getImage(getCodeBase(),zrodlo_img);

			track.addImage(rys.suwak,mat_img.length);
			track.addImage(rys.zrodlo,1+mat_img.length);
			track.addImage(rys.tlo,2+mat_img.length);	
			track.addImage(przyc.tlo,3+mat_img.length);	
			
			// IDs 0 to 3+length were assigned above; an interruption is ignored and the loop goes
			// on to the next ID.
			for(int i=0;i<4+mat_img.length;i++) try { track.waitForID(i); } catch (InterruptedException e) {};
			
			mater=new Choice();
			for(int i=0;i<mat_str.length;i++) mater.add(mat_str[i]);
			mater.setBounds(mat_px,mat_py,70,30);
			mater.addItemListener(this); przyc.add(mater); mater.setFont(font);

			kat=new Value_moj(pocz_kat,co_ile_kat,Min_kat,Max_kat);
			kat.setBounds(kat_px,kat_py,70,30);
			kat.addKeyListener(this); kat.addFocusListener(this);
			kat.addAdjustmentListener(this);
			przyc.add(kat); kat.setFont(font);
	

			CheckboxGroup	Cols=new CheckboxGroup();
			widmo=new Checkbox(""); 
			bialy=new Checkbox("");
			widmo.setCheckboxGroup(Cols); 
			bialy.setCheckboxGroup(Cols);
			widmo.addItemListener(this); bialy.addItemListener(this);
			// White mode is preselected to match Wykres, which starts with bialy true.
			Cols.setSelectedCheckbox(bialy); 

			bialy.setBounds(bial_px,bial_py,16,16);
			widmo.setBounds(wid_px,wid_py,16,16);	

			bialy.setBackground(Col_pan); widmo.setBackground(Col_pan);

			przyc.add(bialy); przyc.add(widmo); 
			add(przyc); add(rys);

			return;
			}
	


// funkcje pomocnicze

		public void validate_kat() {
			// An invalid entry leaves the plot on its previous angle.
			if(kat.is_error()) return;			
			rys.set_kat(kat.get_wartosc()); rys.repaint();
			return;
			}

// zdarzenia	
			
 
		public void paint(Graphics g) {
			Dimension d=getSize();
			// With a null layout, the panels get their bounds here on every paint.
			przyc.setBounds(margin,margin,d.width-2*margin,pan_wys-2*margin);
			rys.setBounds(margin,pan_wys,d.width-2*margin,d.height-pan_wys-margin);
			rys.repaint(); przyc.repaint();
			return;
			};
			
		public void adjustmentValueChanged(AdjustmentEvent e) {
			if(e.getSource()==kat.scroll) validate_kat();
			}

		public void focusLost(FocusEvent e) {}
		
		public void focusGained(FocusEvent e) {}
			
		public void keyTyped(KeyEvent e) {}
			
		public void keyPressed(KeyEvent e) {			
			// Enter or Tab in the text part commits the typed angle.
			if(e.getKeyCode()==KeyEvent.VK_ENTER||e.getKeyCode()==KeyEvent.VK_TAB)
				if(e.getSource()==kat.war) validate_kat();
			return;
			}
			
		public void keyReleased(KeyEvent e) {}
		
		public void itemStateChanged(ItemEvent e) {					  		
			if(e.getSource()==widmo) {
				rys.set_bialy(false);				
				rys.repaint(); 
				}
			if(e.getSource()==bialy) { rys.set_bialy(true); rys.repaint(); }
			if(e.getSource()==mater) {
				rys.set_mat(mater.getSelectedIndex()); rys.repaint(); 
				}						 
			return;			
			} 			


		
		public void mouseClicked(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		
		public void mousePressed(MouseEvent e) {			
			// A press decides what a later drag will move, so a drag that starts elsewhere moves
			// nothing.
			if(e.getSource()==rys) rys.co_zaznaczone(e.getX(),e.getY());			
			return;
			}
		
		
		public void mouseEntered(MouseEvent e) {}
		
		public void mouseExited(MouseEvent e) {}
		
		public void mouseDragged(MouseEvent e) {
			if(e.getSource()==rys) {
				if(rys.przesun_cos(e.getY())) rys.repaint();
				}
			return;
			}
		
		public void mouseMoved(MouseEvent e) {}
	

		}

/*
 * Draws the prism simulation and holds its state. paint first calls oblicz, which rescales the
 * geometry to the current size, with mx and my one twentieth of the width and height. It then
 * draws the strip, the source and the prism, followed by either a coloured ray for every strip row
 * (white mode) or one ray plus the slider. rys_promien traces each ray with prosta lines and
 * zalamanie refraction, taking colour and index from slider row y_koloru. co_zaznaczone picks a
 * target on press and przesun_cos moves it on drag.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

	class Wykres extends Panel_moj {

			int mx,my,maxx,maxy;  
			double kat;
			int[] prymx,prymy;
			int ktory_wsp;
			/**
			 * Ray points: 0 is the source, 1 is the entry point on the right face, 2 is the exit
			 * point on the left face, 3 is where the ray leaves the plot.
			 */
			int[] promx,promy;
			int prym_px,prym_py,prym_kx,prym_ky;
		
		// zmienne do obsugi myszy
			int min_zy=Pryzmat.zrod_py,zx=Pryzmat.zrod_x,max_zy=Pryzmat.zrod_ky;
			/**
			 * Strip row that selects both the ray's colour and its refractive index; set_y keeps
			 * it inside the strip.
			 */
			int y_koloru;
			boolean		bialy; 
			int widmo_px=Pryzmat.kol_px,widmo_py=Pryzmat.kol_py,
				widmo_kx=Pryzmat.kol_kx,widmo_ky=Pryzmat.kol_ky;
			Image pryzmaty[],suwak,widmo,zrodlo;
			int zrodx,zrody,suwakx,suwaky;
			boolean rusz_widmo=false,rusz_prom=false;

			
		
		// pomocnicze funkcje

			Wykres() {
				pryzmaty=new Image[Pryzmat.mat_img.length];
				prymx=new int[3]; prymy=new int[3]; 
				promx=new int[4]; promy=new int[4]; 
				bialy=true; kat=Pryzmat.pocz_kat;
				ktory_wsp=Pryzmat.pocz_wsp;
				}

			void set_bialy(boolean bi) {
				// Switching mode recentres the slider at (my+maxy)/2, clamped by set_y.
				bialy=bi; set_y((my+maxy)/2); 
				return;  
				}

			void set_mat(int wsp) {
				ktory_wsp=wsp; return;
				}


			void oblicz(Graphics g) {
				Dimension d=getSize();
				mx=d.width/20; my=d.height/20; 
				maxx=18*mx; maxy=18*my;
				zrodx=zrodlo.getWidth(this); zrody=zrodlo.getHeight(this);
				suwakx=suwak.getWidth(this); suwaky=suwak.getHeight(this);
				prymx[1]=mx*Pryzmat.fact_prym; prymy[1]=my;
				double radkat=kat*Math.PI/180/2;
				// Base corners lie fact_prym*mx along each face from the apex; for width 400 and
				// angle 20, mx is 20 and the half angle is 10 degrees, so 160*sin gives 27 and the
				// corners sit at x 187 and 133.
				prymx[0]=prymx[1]+(int)(Pryzmat.fact_prym*mx*Math.sin(radkat));
				prymx[2]=prymx[1]-(int)(Pryzmat.fact_prym*mx*Math.sin(radkat));
				prymy[0]=prymy[1]+(int)(Pryzmat.fact_prym*mx*Math.cos(radkat));
				prymy[2]=prymy[0];

				prym_px=prymx[2]; prym_py=prymy[1];
				prym_kx=prymx[0]-prymx[2]; prym_ky=prymy[0]-prymy[1];

				//dobieram tak aby punkt byl w srodku

				if(promx[0]==0) promx[0]=zx;
				// A zero coordinate means the source is not placed yet, so it starts at zx and
				// midway on its track, at y 132.
				if(promy[0]==0) promy[0]=(min_zy+max_zy)/2;
				// The entry point is fact_przec*mx along the right face from the apex, so it moves
				// with the angle.
				promx[1]=prymx[1]+(int)(Pryzmat.fact_przec*mx*Math.sin(radkat));
				promy[1]=prymy[1]+(int)(Pryzmat.fact_przec*mx*Math.cos(radkat));

				return;
				}		




			public void set_y(int y) {
				if(y<widmo_py) y=widmo_py;
				if(y>=widmo_ky) y=widmo_ky-1;
				y_koloru=y; return;
				}

			public void set_kat(double kt) {
				kat=kt; return;
				}		

			public void set_prom(int y) {
				if(y<min_zy) y=min_zy;
				if(y>max_zy) y=max_zy;
				promy[0]=y; return;
				}



			public void rys_suwak(Graphics g) {				
				g.drawImage(suwak,(widmo_px+widmo_kx)/2-suwakx/2,y_koloru-suwaky/2,this);
				return;
				}

			public void rys_widmo(Graphics g) {				
					// proba optymalizacji
				if(widmo==null) {
					// Built on the first call and kept; rows are filled from y_2_color, which
					// returns white past the strip's bottom edge.
					widmo=createImage(widmo_kx-widmo_px,widmo_ky-widmo_py);
					Graphics gi=widmo.getGraphics();
					for(int y=0;y<widmo_ky;y++) {
						gi.setColor(y_2_color(y+widmo_py));
						gi.drawLine(0,y,widmo_kx-widmo_px-1,y);
						}
					}					
				g.drawImage(widmo,widmo_px,widmo_py,this);
				return;
				}

			public void rys_zrodlo(Graphics g) {
				g.setColor(Pryzmat.Col_zrod_tlo);
				g.drawImage(zrodlo,promx[0]-zrodx/2,promy[0]-zrody/2,this);
				return;
				}

			public void rys_promienie(Graphics g) {
				// Sweeps every row of the colour strip.
				for(int i=widmo_py;i<widmo_ky;i++) {
					// Each row overwrites y_koloru, so after the sweep the slider is left on the
					// last row.
					set_y(i); rys_promien(g,2);
					}
				g.setColor(Pryzmat.Col_bial);
				g.drawLine(promx[0],promy[0],promx[1],promy[1]);
				return;
				}

			public void rys_promien(Graphics g,int ktore) {
				double radkat=kat*Math.PI/180/2;
				zalamanie lam=new zalamanie(radkat);
				double wsp=y_2_wsp(y_koloru);
				Color kol=y_2_color(y_koloru);
				prosta l0=new prosta(promx[0],promy[0],promx[1],promy[1]);
				// First refraction into the glass with index wsp, then intersection with the left
				// face, which passes through the apex at -90 degrees plus the half angle.
				prosta l1=new prosta(lam.beta(l0.get_kat(),wsp),promx[1],promy[1]);
				int[] punkt2=l1.przec(new prosta(-Math.PI/2+radkat,prymx[1],prymy[1]));
				promx[2]=punkt2[0];
				promy[2]=punkt2[1];
				// The exit face is mirrored, so the second refraction uses the negated half angle
				// and 1/wsp for leaving the glass.
				lam.set_kat(-radkat);
				prosta l3=new prosta(lam.beta(l1.get_kat(),1/wsp),promx[2],promy[2]);
				int[] punkt3=l3.get_min_max(mx,my,maxx+mx,maxy+my);
				promx[3]=punkt3[0];
				promy[3]=punkt3[1];

				g.setColor(kol);
				// Mode 0 draws the whole path from the source; mode 2 draws only the inside and
				// exit segments, because the caller draws the white incident segment once; other
				// values draw nothing.
				switch (ktore) {
					case 0 : g.drawPolyline(promx,promy,4); break;					
					case 2 :	
						g.drawLine(promx[1],promy[1],promx[2],promy[2]);
						g.drawLine(promx[2],promy[2],promx[3],promy[3]);
						break;					
					}
				return;
				}
		
			public void rys_pryzmat(Graphics g) {
				g.drawImage(pryzmaty[ktory_wsp],prym_px,prym_py,prym_kx,prym_ky,this);
				}

				// odpowiednie kolory

			Color y_2_color(int yy) {
				if(yy<widmo_py||yy>=widmo_ky) return Color.white;
				int[] kol={0,0,0};
				// The +1 keeps przedzial+1 in range: the strip is 233 rows, giving 47, so the last
				// row 250 falls in segment 232/47=4; 46 would give segment 5 and read index 6.
				int sr_odl=1+(widmo_ky-widmo_py)/(Pryzmat.widmo_war.length-1);
				int przedzial=(yy-widmo_py)/sr_odl;
			
				double s_r=(double)(Pryzmat.widmo_col[przedzial+1][0]-
								Pryzmat.widmo_col[przedzial][0])/sr_odl;
				double s_g=(double)(Pryzmat.widmo_col[przedzial+1][1]-
								Pryzmat.widmo_col[przedzial][1])/sr_odl;
				double s_b=(double)(Pryzmat.widmo_col[przedzial+1][2]-
								Pryzmat.widmo_col[przedzial][2])/sr_odl;
				
				int chwilowyx=yy-widmo_py-sr_odl*przedzial;

				// Linear blend from the segment's start colour; row 65 gives segment 1 at offset
				// 0, so exactly {0,0,255}.
				kol[0]=(int)(s_r*chwilowyx+Pryzmat.widmo_col[przedzial][0]);
				kol[1]=(int)(s_g*chwilowyx+Pryzmat.widmo_col[przedzial][1]);
				kol[2]=(int)(s_b*chwilowyx+Pryzmat.widmo_col[przedzial][2]);
				return new Color(kol[0],kol[1],kol[2]);
				}
				
				// wzory funkcyjne
			
			double y_2_wsp(int yy) {
				// Uses a fractional segment length of 233/5=46.6; row 41 gives 23/46.6=0.49, so
				// the first material yields 1.66 plus 0.49 of the step to 1.64, about 1.650.
				double sr_odl=(double)(widmo_ky-widmo_py)/(Pryzmat.widmo_war.length-1);
				double przedzial=(yy-widmo_py)/sr_odl;
				double srdl=yy-widmo_py-sr_odl*((int)przedzial);
					
				return (Pryzmat.widmo_wsp[ktory_wsp][((int)przedzial)+1]-
						Pryzmat.widmo_wsp[ktory_wsp][(int)przedzial])*(srdl/sr_odl)+
						Pryzmat.widmo_wsp[ktory_wsp][(int)przedzial];

				}



			public void paint(Graphics g) {
			
				oblicz(g);
				rys_widmo(g);
				rys_zrodlo(g);
				rys_pryzmat(g);				
				if(bialy) rys_promienie(g);
				else {
					rys_promien(g,0);
					rys_suwak(g);
					}	

				flush();

				return;
				}	



			/**
			 * The return value tells the caller whether anything moved and so whether to repaint.
			 */
			boolean przesun_cos(int y) {
				if(rusz_widmo) { 
					set_y(y); return true; 
					}
				if(rusz_prom) {
					set_prom(y); return true;
					}
				return false;
				}


			void co_zaznaczone(int x,int y) {
				if(x>widmo_px&&x<widmo_kx&&y>widmo_py&&y<widmo_ky) {
					rusz_widmo=true; rusz_prom=false; return; }
				// The source hit box is as wide as the source image and spans the whole track
				// height.
				if(x>zx-zrodx/2&&x<zx+zrodx/2&&y>min_zy&&y<max_zy) {
					rusz_widmo=false; rusz_prom=true; return; }			
				
				rusz_widmo=false; rusz_prom=false;			
				return;
				}

		}

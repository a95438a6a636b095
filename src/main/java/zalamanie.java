	/**
	 * Refraction at a face tilted by fi, following Snell's law with index wsp1.
	 */
	class zalamanie {
			double fi; // kat pryzmatu
 		
				zalamanie(double f) {
				fi=f; return;
				}
	
				// z naszej
				// prostej trzeba "wygenerowac" druga wyjsciowa
				// i zwrocic jej kat

			double beta(double kat,double wsp1) {
				double wyn=Math.sin(kat+fi)/wsp1;


				// nie przeszlo
				if(wyn>=1||wyn<-1) wyn=Math.PI/2+kat+fi;
				else wyn=Math.asin(wyn);

				return -fi+wyn;							
				}

				// zmiana katu
			void set_kat(double f) {
				fi=f;
				return;
				}	
		}

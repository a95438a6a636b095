	/**
	 * Represents a line as a*x+b*y+c=0, built from two points or from an angle and a point, and
	 * gives Wykres intersections and the point where a ray leaves a rectangle.
	 */
	class prosta {
			double a,b,c,kat;

		// obliczanie zmiennych 

			double get_kat() {
				return kat;
				}

			void oblicz_kat() {
				// Math.asin keeps the angle within -π/2 to π/2.
				kat=-Math.asin(a/Math.sqrt(a*a+b*b));  
				return;
				}
		
		// budowa

			prosta(int x1,int y1,int x2,int y2) {
				a=(y2-y1);
				b=(x1-x2);
				c=-1*(a*x1+b*y1);
				oblicz_kat();
				return;
				}

			prosta(double kt,int x,int y){
				kat=kt; a=-Math.sin(kat); b=Math.cos(kat); c=-(x*a+y*b);
				return;
				}


		// obliczanie zmiennych

			int[] przec(prosta l) {
				double W=a*l.b-b*l.a;
				int[] wyn=new int[2];

				// Parallel lines give W 0 and return {0,0}.
				if(W==0) return wyn;

				double Wx=b*l.c-c*l.b;
				double Wy=c*l.a-a*l.c;

				wyn[0]=(int)(Wx/W); wyn[1]=(int)(Wy/W);
				return wyn;			
				}
		
			double get_x(int y) {
				if(a==0) return 0;
				return (-c-b*y)/a;
				}

			double get_y(int x) {
				if(b==0) return 0;
				return (-c-a*x)/b;
				}

//to ostatnie to czeski film upewnimy sie ze wylezymy z poza prostokata

			int[] get_min_max(int minx,int miny,int maxx,int maxy) {
				int[] wyn=new int[2];
				double y;

				if(a==0) {
					y=-c/b; if(y<miny||y>maxy) return wyn;
					wyn[0]=minx; wyn[1]=(int)y;		
					return wyn;
					}

				if(b==0) {
					y=-c/a; if(y<minx||y>maxx) return wyn;
					wyn[0]=(int)y; wyn[1]=maxy;		
					return wyn;
					}
			
				// Angles above π/4 are traced to the right edge and others to the left; a crossing
				// beyond the top or bottom is moved onto that edge.
				int x=(kat>Math.PI/4)?maxx:minx;
				y=get_y(x);

				if(y>maxy) {
					wyn[0]=(int)get_x(maxy); wyn[1]=maxy;
					return wyn;
					}
				if(y<miny) {
					wyn[0]=(int)get_x(miny); wyn[1]=miny;
					return wyn;
					}

				wyn[0]=x; wyn[1]=(int)y;
				return wyn;

				}
		}

package it.EvnoZo.bench;

//classe che contiene i test per l'esecuzione del benchmark
public class Bench {
	private static int scale = 10;  //fattore moltiplicativo del numero di cicli dei test
	
	//metodo principale che richiama tutti gli altri
	public static float benchmarkc(int cicli){
		//preleva i core del dispositivo
		int cores = Runtime.getRuntime().availableProcessors();
		
		//esegue il test e preleva il suo risultato
		int fl= float_test(cicli);
		int db= double_test(cicli);
		int it= integer_test(cicli);
		int gt= general_test(cicli);
				
		//esegue la media gi tutti i test e tiene conto anche del numero di core 
		return (fl + db + it + gt)/10*cores;
	}
	
	//test sulle operazioni in virgola mobile a doppia precisione
	private static int double_test(int cicli) {
		tempo tp= new tempo();//classe che tiene conto del tempo di esecuzione
		tp.start();//fa partire il timer
		long a ;//contatore	
		
		//strutture iniziali
		double b= 1.3, c= 2.6;
		
		//esegue i calcoli ripetutamente per un numero prefissato di cicli
		for(a = 0; a < cicli*100*scale; a++){			
			double d= b+c+c+b+b+c;
		}
		
		//preleva il tempo di esecuzione dal timer
		int dif= tp.getTimems();
		
		return  ((scale*cicli*100)/Math.max(dif/1000, 1));//fa la media in base al tempo impiegato restituendo il risultato in forma di intero.
	}

	private static int float_test(int cicli) {
		tempo tp= new tempo();//classe che tiene conto del tempo di esecuzione
		tp.start();//fa partire il timer
		long a ;//contatore	
		
		float b= 1.3F, c= 2.6F;
		
		//esegue i calcoli ripetutamente per un numero prefissato di cicli
				for(a = 0; a < cicli*100*scale; a++){
					float d= b+c+c+b+b+c;
				}
				
				//preleva il tempo di esecuzione dal timer
				int dif= tp.getTimems();
				
				

				return  ((cicli*100*scale)/Math.max(dif/1000, 1));//fa la media in base al tempo impiegato restituendo il risultato in forma di intero.
	}

	private static int integer_test(int cicli) {
		tempo tp= new tempo();//classe che tiene conto del tempo di esecuzione
		tp.start();//fa partire il timer
		long a ;//contatore	
		
		int  b= 1, c= 2;
		
		//esegue i calcoli ripetutamente per un numero prefissato di cicli
				for(a = 0; a < cicli*1000*scale; a++){
					int e= b+c;
					int f= c+3;
					int i= b+5;
					int l= b+6;
					int m= c+7;
				}
				
				//preleva il tempo di esecuzione dal timer
				int dif= tp.getTimems();
									
		return  ((cicli*1000*scale)/Math.max(dif/1000, 1));//fa la media in base al tempo impiegato restituendo il risultato in forma di intero.
	}

	private static int general_test(int cicli) {
		tempo tp = new tempo(); //istanzia la classe tempo
		tp.start(); // fa partire il timer
		
		//inizializza le variabili
		int sum = 0;
		int counter = 0;
		
		//vettore bidimensionale di grandezza n x n
		int[][] arr = new int[cicli][cicli];
		
		//cicla finché non è trascorso il tempo indicato riempiendo il vettore e contando le assegnazioni
		while(tp.getTimeMs()<cicli){
			for(int i = 0; i < cicli; i++)
			{
				for(int j = 0; j < cicli; j++)
				{
					arr[i][j] = counter;
					sum++;
				}

			}
			counter++;
		}
				
		float dif = tp.getTimeMs();//preleva il tempo di esecizione 
		
		
		return (int) (sum/dif); // e restituisce la media in forma di intero
	}
		
}

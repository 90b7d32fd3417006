package it.EvnoZo.bench;

//Timer per misurare la durata dei test
public class tempo {
	private long inizio;

	public void start() {
		inizio = System.nanoTime();
	}

	//millisecondi interi trascorsi dall'avvio
	public int getTimeMs() {
		return (int) ((System.nanoTime() - inizio) / 1000000);
	}

	//microsecondi interi trascorsi dall'avvio
	public int getTimems() {
		return (int) ((System.nanoTime() - inizio) / 1000);
	}
}

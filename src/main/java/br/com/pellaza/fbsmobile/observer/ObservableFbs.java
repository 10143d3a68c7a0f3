package br.com.pellaza.fbsmobile.observer;

/**
 * Observavel
 *
 */
public interface ObservableFbs {
	
	/**
	 * Adiciona um observador
	 */
	public void addObserver(ObserverFbs observer);
	
	/**
	 * Remove um observador
	 */
	public void deleteObserver(ObserverFbs observer);
	

	/**
	 * Remove todos os observadores
	 */
	public void deleteObservers();
	
	/**
	 * Qtd de observadores deste observavel
	 */
	public int countObservers();
	
	/**
	 * Notificar observadores
	 * @param param - O parametro pode ser qualquer coisa que seja necessario para o objeto tratar qual a notificação deve chamar
	 */
	public void notifyObservers(Object param);
}

package br.com.pellaza.fbsmobile.observer;

/**
 * Counterpart of ObservableFbs. It receives the notifying observable and the param given to
 * notifyObservers.
 */
public interface ObserverFbs {
	/**
     * This method is called whenever the observed object is changed. An
     * application calls an Observable object's notifyObservers method to
     * have all the object's observers notified of the change.
     *
     * @param observable the observable object.
     * @param data       an argument passed to the notifyObservers method.
     */
    void update(ObservableFbs observable, Object data);
}

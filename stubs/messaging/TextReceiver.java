// Stand-in for a library text receiver.
package messaging;

public interface TextReceiver {
    void receive(String text);
}

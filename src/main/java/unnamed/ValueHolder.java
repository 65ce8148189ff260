/*
 * CipherParameters link whose getHolder creates one CounterRandom on first call and returns that
 * same instance afterwards.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public final class ValueHolder implements CipherParameters {

   private CounterRandom holder; 
   public CipherParameters next;
    
    public CounterRandom getHolder() {
        if(holder == null) {
            holder = new CounterRandom();
        }
        return holder;
    }
}

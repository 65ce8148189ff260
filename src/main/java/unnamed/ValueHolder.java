package unnamed;

public final class ValueHolder implements ByteSource {

   private CounterRandom holder; 
   public ByteSource next;
    
    public CounterRandom getHolder() {
        if(holder == null) {
            holder = new CounterRandom();
        }
        return holder;
    }
}

package unnamed;

public final class ow2 implements lr1 {
    public final er1 j;
    public final gv2 k;
    public final u80 l;
    public final er1 m;
    public final qv n;
    public final f72 o;
    public final s51 p;

    public ow2(er1 startEvent, gv2 jobRef, u80 scope, er1 stopEvent, qv continuation, f72 lock, s51 block) {
        this.j = startEvent;
        this.k = jobRef;
        this.l = scope;
        this.m = stopEvent;
        this.n = continuation;
        this.o = lock;
        this.p = block;
    }

    @Override
    public final void d(nr1 owner, er1 event) {
        er1 startEvent = this.j;
        gv2 jobRef = this.k;
        // A start event launches block with lock and keeps the result in jobRef; the early return
        // means one event never also takes the stop path.
        if (event == startEvent) {
            s51 block = this.p;
            f72 lock = this.o;
            cl0 work = new cl0(lock, block, null, (byte) 6);
            jobRef.j = fk.g0(l, null, null, work, 3);
            return;
        }
        // The stored job, if any, gets c(null) and jobRef is cleared, so the next start event
        // stores a new job.
        if (event == m) {
            jj1 job = (jj1) jobRef.j;
            if (job != null) {
                job.c(null);
            }
            jobRef.j = null;
        }
        // n receives jz3.a on destroy, also after the stop handling when the stop event is
        // ON_DESTROY.
        if (event == er1.ON_DESTROY) {
            n.j(jz3.a);
        }
    }
}

/*
 * Holds one chat message as mutable fields: send time, content, an integer type, image, sender,
 * receiver, id and conversation id. Every getter, every setter and the no-argument constructor
 * first read the static $change hook. When it is set, the call is forwarded through
 * IncrementalChange.access$dispatch, keyed by method name and JVM descriptor, and the field is
 * left alone; otherwise the field is read or written directly. The array constructor, initFromArgs
 * and access$super let the hook run a chosen constructor body and reach the Object versions of
 * toString, equals, wait, clone and finalize.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;


public class ChatMsgEntity{
    /**
     * Shared by all instances; volatile so a hook installed on one thread is seen by accessors
     * running on any other.
     */
    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0L;

    /**
     * Intended values for msgtype; a new entity holds 0, which matches neither constant until
     * setMsgtype is called.
     */
    public static final int TYPE_TEXT_MSG = 1;
    public static final int TYPE_IMAGE_MSG = 2;

    private String sendtime;
    private String chatcontent;
    private int msgtype;
    private String image;
    private String from;
    private String to;
    private String id;
    private String conversationId;

    /**
     * Delegates to initFields, which either hands construction to the hook or sets msgtype to 0.
     */
    public ChatMsgEntity() {
        initFields();
    }

    public String getSendtime() {
        // The volatile field is copied into a local once, so the null check and the dispatch use
        // the same object even if another thread changes $change in between.
        IncrementalChange localIncrementalChange = $change;

        // The key is the method name followed by its JVM descriptor, and the receiver is passed as
        // the first array element; the Object result is cast back to String.
        if (localIncrementalChange != null)
            return (String) localIncrementalChange.access$dispatch("getSendtime.()Ljava/lang/String;", new Object[]{this});

        return this.sendtime;
    }

    public void setSendtime(String sendtime) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // With a hook present this method writes nothing itself; whether sendtime changes
            // depends entirely on the forwarded code.
            localIncrementalChange.access$dispatch("setSendtime.(Ljava/lang/String;)V", new Object[]{this, sendtime});
            return;
        }

        this.sendtime = sendtime;
    }

    public String getChatcontent() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null)
            return (String) localIncrementalChange.access$dispatch("getChatcontent.()Ljava/lang/String;", new Object[]{this});

        return this.chatcontent;
    }

    public void setChatcontent(String chatcontent) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setChatcontent.(Ljava/lang/String;)V", new Object[]{this, chatcontent});
            return;
        }

        this.chatcontent = chatcontent;
    }

    public int getMsgtype() {
        IncrementalChange localIncrementalChange = $change;

        // access$dispatch returns an Object, so the int comes back boxed and is unwrapped through
        // Number.intValue.
        if (localIncrementalChange != null)
            return ((Number) localIncrementalChange.access$dispatch("getMsgtype.()I", new Object[]{this})).intValue();

        return this.msgtype;
    }

    public void setMsgtype(int msgtype) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // The int is boxed because the dispatch array holds only objects.
            localIncrementalChange.access$dispatch("setMsgtype.(I)V", new Object[]{this, new Integer(msgtype)});
            return;
        }

        this.msgtype = msgtype;
    }

    public String getImage() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null)
            return (String) localIncrementalChange.access$dispatch("getImage.()Ljava/lang/String;", new Object[]{this});

        return this.image;
    }

    public void setImage(String image){
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setImage.(Ljava/lang/String;)V", new Object[]{this, image});
            return;
        }

        // Stored with no check against msgtype, so an entity typed as text can still carry an
        // image value.
        this.image = image;
    }

    public String getFrom() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null)
            return (String) localIncrementalChange.access$dispatch("getFrom.()Ljava/lang/String;", new Object[]{this});

        return this.from;
    }

    public void setFrom(String from) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setFrom.(Ljava/lang/String;)V", new Object[]{this, from});
            return;
        }

        this.from = from;
    }

    public String getTo() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null)
            return (String) localIncrementalChange.access$dispatch("getTo.()Ljava/lang/String;", new Object[]{this});

        return this.to;
    }

    public void setTo(String to) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setTo.(Ljava/lang/String;)V", new Object[]{this, to});
            return;
        }

        this.to = to;
    }

    public String getId() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null)
            return (String) localIncrementalChange.access$dispatch("getId.()Ljava/lang/String;", new Object[]{this});

        return this.id;
    }

    public void setId(String id) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setId.(Ljava/lang/String;)V", new Object[]{this, id});
            return;
        }

        this.id = id;
    }

    public String getConversationId() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null)
            return (String) localIncrementalChange.access$dispatch("getConversationId.()Ljava/lang/String;", new Object[]{this});

        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setConversationId.(Ljava/lang/String;)V", new Object[]{this, conversationId});
            return;
        }

        this.conversationId = conversationId;
    }

    /**
     * Lets the hook build an instance from an argument array whose slot 1 names the constructor
     * body to run.
     */
    ChatMsgEntity(Object[] args, InstantReloadException marker) {
        initFromArgs(args, marker);
    }

    // Calls the Object implementation of the method whose signature hash is given.
    public static Object access$super(ChatMsgEntity entity, String name, Object... args) {
        try {
            Object result;
            // Selects by the hash of name; a hash matching no case ends in an
            // InstantReloadException that reports the name, its hash and this class.
            switch (name.hashCode()) {
                case -2128160755:
                    result = entity.superToString();
                    break;
                case -1554832987:
                    entity.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout may arrive as any Number and is narrowed with longValue before
                    // the timed wait.
                    entity.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    entity.superWait();
                    result = null;
                    break;
                case 1814730534: {
                    boolean equals = entity.superEquals(args[0]);
                    // The boolean is boxed so every branch produces an Object; the branches for
                    // void methods produce null.
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = entity.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, name.hashCode(), "com/briveto/jiankang/entity/ChatMsgEntity"));
            }
            return result;
        } catch (Throwable thrown) {
            // Any throwable from the chosen call, checked ones such as InterruptedException
            // included, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Constructor body shared by the no-argument constructor and one initFromArgs branch.
     */
    private void initFields() {
        IncrementalChange superChange = $change;
        if (superChange != null) {
            // The hook supplies the constructor arguments: index 0 of the returned array holds the
            // argument array for init$body, index 1 the signature read by initFromArgs.
            Object[] initArgs = (Object[]) superChange.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/ChatMsgEntity;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
            Object[] args = (Object[]) initArgs[0];
            // The constructor chosen by the signature runs before init$body, so the body works on
            // an instance that is already set up.
            initFromArgs(initArgs, null);
            // Slot 0 is filled with this only after that constructor has run, which is how
            // init$body receives the instance being built.
            args[0] = this;
            superChange.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/ChatMsgEntity;[Ljava/lang/Object;)V", args);
        } else {
            // Path taken when no hook is set: msgtype starts at 0 and every String field stays
            // null.
            msgtype = 0;
        }
    }

    // Runs the constructor selected by the signature in args[1].
    private void initFromArgs(Object[] args, InstantReloadException marker) {
        try {
            // A null slot 1 fails on hashCode and a non-String one on the cast; either exception
            // is passed on by rethrow.
            String signature = (String) args[1];
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case -475073805:
                    initFields();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, signature.hashCode(), "com/briveto/jiankang/entity/ChatMsgEntity"));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }

    /**
     * These private bridges let the static access$super call the Object implementations on a given
     * instance, which it cannot do through super itself.
     */
    private String superToString() {
        return super.toString();
    }

    private void superFinalize() throws Throwable {
        super.finalize();
    }

    private void superWait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void superWait() throws InterruptedException {
        super.wait();
    }

    private boolean superEquals(Object other) {
        return super.equals(other);
    }

    private Object superClone() throws CloneNotSupportedException {
        return super.clone();
    }

}

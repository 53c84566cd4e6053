package app.telemetry;

public final class Envelope extends
        com.google.protobuf.GeneratedMessageLite<Envelope, Envelope.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    private Envelope() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Envelope parseFrom(com.google.protobuf.ByteString data) {
        try {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void setPayload(Payload payload) {
        payload.getClass();
        this.payload_ = payload;
    }

    private void setSharedData(SharedData sharedData) {
        sharedData.getClass();
        this.sharedData_ = sharedData;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Envelope();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "sharedData_",
                        "payload_",
                };
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Envelope> parser = PARSER;
                if (parser == null) {
                    // Synchronize on Envelope.class to avoid racy publication of
                    // |parser|.
                    synchronized (Envelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Envelope>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public Payload getPayload() {
        return payload_ == null ? Payload.getDefaultPayload() : payload_;
    }

    public SharedData getSharedData() {
        return sharedData_ == null ? SharedData.getDefaultInstance() : sharedData_;
    }

    private Payload payload_;
    private SharedData sharedData_;

    private static final Envelope DEFAULT_INSTANCE;

    static {
        Envelope defaultInstance = new Envelope();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Envelope.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser<Envelope> PARSER;

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Envelope, Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Payload getPayload() {
            return instance.getPayload();
        }

        public Builder setPayload(Payload value) {
            copyOnWrite();
            instance.setPayload(value);
            return this;
        }


        public Builder setSharedData(SharedData value) {
            copyOnWrite();
            instance.setSharedData(value);
            return this;
        }
    }

    public static final class SharedData extends
            com.google.protobuf.GeneratedMessageLite<SharedData, SharedData.Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private SharedData() {
        }

        public static SharedData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        private void setAppStartTime(com.google.protobuf.t0_2 value) {
            value.getClass();
            appStartTime_ = value;

        }

        private void setDeveloperConsent(DeveloperConsent value) {
            value.getClass();
            developerConsent_ = value;
            bitField0_ |= 0x00000004;
        }

        private void setPii(Pii value) {
            value.getClass();
            pii_ = value;
            bitField0_ |= 0x00000002;
        }

        private void setSdkStartTime(com.google.protobuf.t0_2 value) {
            value.getClass();
            sdkStartTime_ = value;

        }

        private void setSessionToken(com.google.protobuf.ByteString value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            sessionToken_ = value;
        }

        private void setTimestamps(Timestamps value) {
            value.getClass();
            timestamps_ = value;

        }

        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SharedData();
                }
                case NEW_BUILDER: {
                    return new SharedData.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "sessionToken_",
                            "timestamps_",
                            "pii_",
                            "developerConsent_",
                            "webviewVersion_",
                            "currentState_",
                            "testData_",
                            "appStartTime_",
                            "sdkStartTime_",
                    };
                    String info =
                            "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000" +
                                    "\u0001\u100a\u0000\u0002\t\u0003\u1009\u0001\u0004\u1009" +
                                    "\u0002\u0005\u1004\u0003\u0006\u100a\u0004\u0007\u1009" +
                                    "\u0005\b\t\t\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SharedData> parser = PARSER;
                    if (parser == null) {
                        // Synchronize on SharedData.class to avoid racy publication of
                        // |parser|.
                        synchronized (SharedData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<SharedData>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return Byte.valueOf((byte) 1);
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public com.google.protobuf.ByteString getSessionToken() {
            return sessionToken_;
        }


        private Timestamps timestamps_;
        private Pii pii_;
        private DeveloperConsent developerConsent_;
        private int webviewVersion_;
        private TestData testData_;
        private com.google.protobuf.t0_2 appStartTime_;
        private com.google.protobuf.t0_2 sdkStartTime_;
        private com.google.protobuf.ByteString currentState_ =
                com.google.protobuf.ByteString.EMPTY;
        private com.google.protobuf.ByteString sessionToken_ =
                com.google.protobuf.ByteString.EMPTY;
        private int bitField0_;
        private static final SharedData DEFAULT_INSTANCE;

        static {
            SharedData defaultInstance = new SharedData();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    SharedData.class, defaultInstance);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        SharedData, SharedData.Builder> implements
                com.google.protobuf.MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAppStartTime(com.google.protobuf.t0_2 value) {
                copyOnWrite();
                instance.setAppStartTime(value);
                return this;
            }

            public Builder setDeveloperConsent(DeveloperConsent value) {
                copyOnWrite();
                instance.setDeveloperConsent(value);
                return this;
            }

            public Builder setPii(Pii value) {
                copyOnWrite();
                instance.setPii(value);
                return this;
            }

            public Builder setSdkStartTime(com.google.protobuf.t0_2 value) {
                copyOnWrite();
                instance.setSdkStartTime(value);
                return this;
            }

            public Builder setSessionToken(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSessionToken(value);
                return this;
            }

            public Builder setTimestamps(Timestamps value) {
                copyOnWrite();
                instance.setTimestamps(value);
                return this;
            }
        }

        private static volatile com.google.protobuf.Parser<SharedData> PARSER;
    }

    public static final class Payload extends
            com.google.protobuf.GeneratedMessageLite<Payload, Payload.Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        private Payload() {
        }

        public static Payload getDefaultPayload() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        private void setEventM(PayloadEventM value) {
            value.getClass();
            value_ = value;
            valueCase_ = 3;
        }

        private void setEventS(PayloadEventS value) {
            value.getClass();
            value_ = value;
            valueCase_ = 5;
        }

        private void setEventG(PayloadEventG value) {
            value.getClass();
            value_ = value;
            valueCase_ = 10;
        }

        private void setEventL(PayloadEventL value) {
            value.getClass();
            value_ = value;
            valueCase_ = 2;
        }

        private void setEventF(PayloadEventF value) {
            value.getClass();
            value_ = value;
            valueCase_ = 4;
        }

        private void setEventL0(PayloadEventL0 value) {
            value.getClass();
            value_ = value;
            valueCase_ = 8;
        }

        private void setEventC(PayloadEventC value) {
            value.getClass();
            value_ = value;
            valueCase_ = 9;
        }

        private void setEventH(PayloadEventH value) {
            value.getClass();
            value_ = value;
            valueCase_ = 6;
        }

        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Payload();
                }
                case NEW_BUILDER: {
                    return new Payload.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "value_",
                            "valueCase_",
                            PayloadEventL.class,
                            PayloadEventM.class,
                            PayloadEventF.class,
                            PayloadEventS.class,
                            PayloadEventH.class,
                            PayloadEventD.class,
                            PayloadEventL0.class,
                            PayloadEventC.class,
                            PayloadEventG.class,
                            PayloadEventB.class,
                    };
                    String info =
                            "\u0000\n\u0001\u0000\u0002\u000b\n\u0000\u0000\u0000\u0002<\u0000\u0003<\u0000" +
                                    "\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000\n" +
                                    "<\u0000\u000b<\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Payload> parser = PARSER;
                    if (parser == null) {
                        synchronized (Payload.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<Payload>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return Byte.valueOf((byte) 1);
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public PayloadEventS getEventS() {
            if (valueCase_ == 5) {
                return (PayloadEventS) value_;
            }
            return PayloadEventS.getDefaultInstance();
        }


        // Oneof holder; valueCase_ is the field number of the set value, 0 when none is set
        private Object value_;
        private int valueCase_ = 0;
        private static final Payload DEFAULT_INSTANCE;

        static {
            Payload defaultInstance = new Payload();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Payload.class, defaultInstance);
        }


        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Payload, Payload.Builder> implements
                com.google.protobuf.MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public PayloadEventS getEventS() {
                return instance.getEventS();
            }

            public Builder setEventC(PayloadEventC value) {
                copyOnWrite();
                instance.setEventC(value);
                return this;
            }

            public Builder setEventH(PayloadEventH value) {
                copyOnWrite();
                instance.setEventH(value);
                return this;
            }
            public Builder setEventM(PayloadEventM value) {
                copyOnWrite();
                instance.setEventM(value);
                return this;
            }

            public Builder setEventS(PayloadEventS value) {
                copyOnWrite();
                instance.setEventS(value);
                return this;
            }

            public Builder setEventG(PayloadEventG value) {
                copyOnWrite();
                instance.setEventG(value);
                return this;
            }

            public Builder setEventL(PayloadEventL value) {
                copyOnWrite();
                instance.setEventL(value);
                return this;
            }

            public Builder setEventF(PayloadEventF value) {
                copyOnWrite();
                instance.setEventF(value);
                return this;
            }

            public Builder setEventL0(PayloadEventL0 value) {
                copyOnWrite();
                instance.setEventL0(value);
                return this;
            }
        }

        private static volatile com.google.protobuf.Parser<Payload> PARSER;
    }
}

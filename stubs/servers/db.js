// Shared in-memory state of the replacement servers, loaded from seed.json at start; nothing is written to disk.
// Accounts are keyed by lowercase wallet address; seed entries name accounts by handle.
const { Wallet } = require('ethers');
const seed = require('./seed.json');

const accounts = new Map();
for (const a of seed.accounts) {
  const wallet = new Wallet(a.key);
  accounts.set(wallet.address.toLowerCase(), { ...a, wallet: wallet.address.toLowerCase(), signer: wallet });
}
const byHandle = new Map([...accounts.values()].map((a) => [a.handle, a.wallet]));
/** A seed reference (handle or address) as a lowercase address. */
const addr = (ref) => byHandle.get(ref) || String(ref).toLowerCase();
const forWallet = (list) => (w) => list.filter((x) => addr(x.wallet) === w);
const isAddress = (s) => /^0x[0-9a-fA-F]{40}$/.test(String(s));

module.exports = {
  seed,
  accounts,
  addr,
  isAddress,
  sudos: seed.sudos.map((s) => ({ ...s, owner: addr(s.owner) })),
  corporations: seed.corporations.map((c) => ({ ...c, controller: addr(c.controller) })),
  merchantsOf: forWallet(seed.merchants),
  attestationsOf: forWallet(seed.attestations),
  storesOf: forWallet(seed.stores),
  plansOf: forWallet(seed.plans),
  productsOf: forWallet(seed.products),
  maateOf: forWallet(seed.maate),
  /** owner address -> [{wallet, label}] */
  contacts: seed.contacts.reduce((m, c) => m.set(addr(c.owner), [...(m.get(addr(c.owner)) || []), { wallet: addr(c.contact), label: c.label }]), new Map()),
  /** session token -> {wallet, exp} (issued by identity.js, read by the others) */
  sessions: new Map(),
  sessionWallet(token) {
    const s = token && module.exports.sessions.get(token);
    return s && s.exp > Date.now() ? s.wallet : null;
  },
  /** Features switched off for this run: ALBEREN_FEATURES_OFF=merchants,terminal */
  off: (feature) => (process.env.ALBEREN_FEATURES_OFF || '').split(',').includes(feature),
};

/** Replies with a non-2xx status and {ok:false, error, ...extra}. */
module.exports.fail = (res, status, error, extra = {}) => res.status(status).json({ ok: false, error, ...extra });
module.exports.hashPin = (pin, salt) => require('node:crypto').scryptSync(String(pin), salt, 32);
/** A P-256 public key from 64 bytes X||Y in hex; throws when it is no point of the curve. */
module.exports.p256 = (hex) => require('node:crypto').createPublicKey({ format: 'jwk', key: { kty: 'EC', crv: 'P-256',
  x: Buffer.from(hex.slice(0, 64), 'hex').toString('base64url'), y: Buffer.from(hex.slice(64), 'hex').toString('base64url') } });
